package com.quavivex.http;

/**
 * The server's answer to a call: a code (0 is success), a message and the data as JSON text.
 */
public class Result {

    private final int code;
    private final String message;
    private final String data;

    public Result(int code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
