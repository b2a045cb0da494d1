/*
 * Describes one recharge card option read from JSON, with its face values, bonus amounts, and the
 * length and format limits for the card number and key. fromJson fills the plain fields, splits
 * the two comma lists into arrays, then reads the nested Limit object. setEdit puts hints and
 * maximum lengths on two input boxes. isCardValid and isKeyValid check the trimmed text of those
 * boxes against the format type read from Limit.
 */
package com.bravedor.reader.model;

import android.text.InputFilter;
import android.widget.EditText;

import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.util.InputValidator;

import org.json.JSONException;
import org.json.JSONObject;

public class Card {

	public int cardType;

	public int keyType;

	public int cardMin;

	public int cardMax;

	public int keyMin;

	public int keyMax;

	public int level;

	public int Key;

	public int Selected;

	public String Value;

	public String icon;

	public String Moneys;
	public String Give;

	public String[] denominations;

	public String[] giveMoneys;

	public static Card fromJson(JSONObject json) throws JSONException {
		Card card = new Card();
		card.Key = json.optInt("Key");
		card.Value = json.optString("Value");
		card.level = json.optInt("level");
		card.icon = json.optString("icon");
		card.Moneys = json.optString("Moneys");
		card.Give = json.optString("Give");
		card.Selected = json.optInt("Selected");
		// Splitting runs after Moneys and Give are set. A blank string leaves the array null, and
		// "10,30,50" gives three entries.
		card.getDenominations();
		card.getGiveMoneys();

		// Unlike the optX calls above, getJSONObject throws JSONException when Limit is absent.
		// Each missing length bound defaults to 20.
		JSONObject limit = json.getJSONObject("Limit");
		card.cardType = limit.optInt("cardType");
		card.cardMin = limit.optInt("cardMin", 20);
		card.cardMax = limit.optInt("cardMax", 20);
		card.keyType = limit.optInt("keyType");
		card.keyMin = limit.optInt("keyMin", 20);
		card.keyMax = limit.optInt("keyMax", 20);
		return card;
	}

	private void getDenominations() {
		String denominations = this.Moneys;
		if (!CommonUtils.isBlank(denominations)) {
			this.denominations = denominations.split(",");
		}
	}

	private void getGiveMoneys() {
		String give = this.Give;
		if (!CommonUtils.isBlank(give)) {
			this.giveMoneys = give.split(",");
		}
	}

	/**
	 * Any type other than 0, 1 or 2 falls through the switch, so the input is reported invalid.
	 */
	private boolean isValid(EditText editText, int type) {
		boolean valid = false;
		String value = editText.getText().toString().trim();
		switch (type) {
		case 0:
			valid = InputValidator.validateType0(value);
			break;
		case 1:
			valid = InputValidator.validateType1(value);
			break;
		case 2:
			valid = InputValidator.validateType2(value);
			break;
		}
		return valid;
	}

	public boolean isCardValid(EditText editText) {
		return isValid(editText, cardType);
	}

	public boolean isKeyValid(EditText editText) {
		return isValid(editText, keyType);
	}

	private static void setHint(EditText editText, String preHint, int min,
			int max) {
		String summary = preHint;
		// With min 16 and max 19 the hint reads 卡号：16-19位, and equal bounds show a single number.
		// The length filter only caps input at max; the minimum is not checked here.
		if (min < max) {
			summary += min + "-" + max + "位";
		} else {
			summary += min + "位";
		}

		editText.setHint(summary);
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				max) });
	}

	public void setEdit(EditText cardEdt, EditText keyEdt) {
		setHint(cardEdt, "卡号：", cardMin, cardMax);
		setHint(keyEdt, "密码：", keyMin, keyMax);
	}

}
