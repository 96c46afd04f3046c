package lib.core.common.event.card;

/**
 * Posted on EventBus by the card reader when a card is swiped.
 */
public class SwipeCardEvent {

    private final String cardNumber;

    public SwipeCardEvent(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
