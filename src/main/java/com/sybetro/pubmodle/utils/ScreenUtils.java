package com.sybetro.pubmodle.utils;

import com.lanmevel.module.loanmarket.fqd.util.ScreenUtil;

/**
 * The loan market's screen size and dp helpers (ScreenUtil) under the name this module's callers
 * use: its static methods are inherited.
 */
public class ScreenUtils extends ScreenUtil {
}
