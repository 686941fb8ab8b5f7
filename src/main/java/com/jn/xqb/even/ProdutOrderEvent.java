/*
 * Immutable event carrying one int, set in the constructor and read through getNumber.
 */
package com.jn.xqb.even;

/**
 * 待付款订单数的变化：下单+1，关闭或付款-1
 */
public class ProdutOrderEvent {
    private final int number;

    public ProdutOrderEvent(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
