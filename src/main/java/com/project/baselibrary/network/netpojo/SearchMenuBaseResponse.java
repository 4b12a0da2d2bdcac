/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.project.baselibrary.network.netpojo;

public class SearchMenuBaseResponse {
}
