/*
 * Answers sign-in queries from a list of entries, where position 1 maps to the list's first
 * element.
 */
package com.bravedor.reader.adapter;

import com.bravedor.reader.model.SignEntity;
import com.bravedor.reader.view.SignState;

import java.util.List;

public class SignListProvider extends SignProvider {

    private List<SignEntity> signs;

    public SignListProvider(List<SignEntity> signs){
        this.signs = signs;
    }

    @Override
    public SignState getSignState(int position) {
        // Position 0 or one past the list size throws IndexOutOfBoundsException.
        return SignState.fromDayType(signs.get(position - 1).getDayType());
    }

    @Override
    public int getReward(int position) {
        return signs.get(position - 1).getReceiveMoney();
    }
}
