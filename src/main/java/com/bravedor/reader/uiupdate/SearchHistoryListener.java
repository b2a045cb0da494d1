/*
 * Receives the current search history list whenever ChoiceSearchFragment loads or changes it.
 */
package com.bravedor.reader.uiupdate;

import com.bravedor.reader.db.SearchHistory;

import java.util.List;

public interface SearchHistoryListener {
void renderHistories(List<SearchHistory> histories);
}
