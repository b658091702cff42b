package demo;

/**
 * The EventBus message posted by JSBridge and the ad view models. MainActivity.onMessageEvent
 * compares message by reference with the same string literals that are posted.
 */
public class MessageWrap {
    public final String message;

    private MessageWrap(String message) {
        this.message = message;
    }

    public static MessageWrap getInstance(String message) {
        return new MessageWrap(message);
    }
}
