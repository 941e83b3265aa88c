/*
 * Declares checks on an item position: whether it is last in its column, its row or its page.
 */
package com.zalrofen.moreshopping.view.home;

interface PageDecorationLastJudge {

    boolean isLastColumn(int pos);

    boolean isLastRow(int pos);

    boolean isPageLast(int pos);
}
