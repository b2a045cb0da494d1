/*
 * Adds nothing to CommonParams, so each new instance carries the same common fields.
 */
package com.bravedor.reader.api;

public class AppParams extends CommonParams {
}
