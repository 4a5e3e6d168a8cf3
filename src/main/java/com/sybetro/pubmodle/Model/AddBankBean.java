package com.sybetro.pubmodle.Model;

import java.io.Serializable;

/**
 * Kept as the server sends it; nothing reads its fields.
 */
public class AddBankBean implements Serializable {
}
