package com.lanmevel.module.loanmarket.fqd.bean;

import java.io.Serializable;

/**
 * One loan term of a product's loanItemList. Nothing reads its fields yet; the server's entries
 * are kept as they come.
 */
public class TrimRange implements Serializable {
}
