/*
 * A mutable pair of strings; neither field is ever null.
 */
package de.telrelin.mobile.presentation.view.widget.search

/**
 * One search entry: the term that is searched for and the label that is shown for it.
 */
class SearchTerm {
    var term: String = ""
    var label: String = ""
}
