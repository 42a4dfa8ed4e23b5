/*
 * Gson fills quantidade from the "count" member of a count endpoint's JSON answer.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of a count endpoint.
 */
public class ContagemApi {
	@Expose
	@SerializedName("count")
	private Long quantidade;
}
