#version 150
uniform sampler2D DiffuseSampler;
uniform float Intensity, Phase, Seed, Progress;
in vec2 texCoord;
out vec4 fragColor;
void main() {
    vec3 c = texture(DiffuseSampler, texCoord).rgb;
    vec3 t = Phase < 0.5 ? vec3(0.7, 0.0, 0.05) : Phase < 1.5 ? vec3(0.0) : c * vec3(1.0, 0.2, 0.2);
    fragColor = vec4(mix(c, t, clamp(Intensity, 0.0, 1.0)), 1.0);
}
