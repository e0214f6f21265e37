// Stand-in for onebone compose-collapsing-toolbar's CollapsingToolbarScaffoldState (served by no
// registry): the menu page only passes it around as a type.
package me.onebone.toolbar

class CollapsingToolbarScaffoldState
