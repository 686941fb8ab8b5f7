package com.jn.xqb.even;

/**
 * EventBus payload posted when a recharge of the student's account has been paid.
 */
public class RechargeEvent {
}
