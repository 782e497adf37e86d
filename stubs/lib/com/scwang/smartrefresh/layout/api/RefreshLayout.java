/*
 * Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh.layout): the layout handed to listeners.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here, whereas the library's interface declares the layout's methods.
 */
public interface RefreshLayout {
}
