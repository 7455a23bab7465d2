package home

import history.HistoryItem

/** A row of the home's recent records. */
class LinkRecordItem(val record: HistoryItem?)
