// Stand-in for the search dialog library's Searchable, which no registry here serves: written
// from cajaActivity's use alone. An item the dialog lists and filters by its title.
package ir.mirrajabi.searchdialog.core;

public interface Searchable {
    String getTitle();
}
