/*
 * A plain enum naming the two kinds of catalog entry, movie and series.
 */
package br.com.dratalor.data;

public enum ContentType { MOVIE, SERIES }
