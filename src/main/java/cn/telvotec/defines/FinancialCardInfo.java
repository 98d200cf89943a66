/*
 * Holds the result of a financial card read: a success flag and a card type. reset clears both so
 * one instance can be reused, and a null type means none has been set.
 */
package cn.telvotec.defines;

/** 金融卡信息 */
public class FinancialCardInfo {
	public enum CardType {
		TYPE_DEBIT_CARD, TYPE_CREDIT_CARD, TYPE_SEMI_CREDIT_CARD, TYPE_CASH_CARD
	}

	private boolean isOK;
	private CardType cardType;

	public void reset() {
		isOK = false;
		cardType = null;
	}

	public void setIsOK(boolean ok) {
		isOK = ok;
	}

	public boolean isOK() {
		return isOK;
	}

	public void setCardType(CardType cardType) {
		this.cardType = cardType;
	}

	public CardType getCardType() {
		return cardType;
	}
}
