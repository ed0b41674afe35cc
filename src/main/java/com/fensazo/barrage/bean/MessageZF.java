package com.fensazo.barrage.bean;

/**
 * Payment result posted on EventBus by GetData. 111 means paid; any other value means the payment
 * did not go through.
 */
public class MessageZF {
    private final int result;

    public MessageZF(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
