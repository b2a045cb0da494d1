/*
 * Receives a confirmed filter: one id per group, with 0 meaning nothing chosen, plus the chosen
 * items keyed by group, or null after a reset.
 */
package com.bravedor.reader.widget;

import com.bravedor.reader.model.Classify;

import java.util.Map;

public interface FilterCallback {

    void onFilterConfirmed(int categoryId, int rankId, int updateId, int lengthId, int statusId, int otherId, Map<String ,Classify > labels);

}
