/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.quatetro.vovo.fragments;

public class ForwardGroupListFragment {
}
