// Stand-in (stubs/).
package net.minecraft.client;

public class Options {
    public boolean hideGui;
}
