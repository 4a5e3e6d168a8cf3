package com.galsanex.treefinancetools.plugin;

/**
 * Plugin与宿主通信的接口类
 */
public  interface    PluginListener {
}
