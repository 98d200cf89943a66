/*
 * Immutable pair of a label and a PluginType for one entry of the chat plus panel. PluginView
 * builds these and passes the type back when the entry is clicked.
 */
package com.valleno.chat.ui.im.plugin;

/**
 * 聊天“+”面板里的一项：名称和类型
 */
public class PluginEntity {

    public enum PluginType {
        Camera, Images
    }

    private final String name;
    private final PluginType type;

    public PluginEntity(String name, PluginType type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public PluginType getType() {
        return type;
    }
}
