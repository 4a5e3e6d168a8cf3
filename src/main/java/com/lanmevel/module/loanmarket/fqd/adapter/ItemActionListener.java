/*
 * Row action callback whose empty default body lets subclasses override only what they handle.
 */
package com.lanmevel.module.loanmarket.fqd.adapter;

public abstract class ItemActionListener<T, F> {
    public void onItemAction(int position, T item, int actionFlag, F viewHolder){}
}
