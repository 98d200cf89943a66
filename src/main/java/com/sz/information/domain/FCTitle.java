package com.sz.information.domain;

/**
 * The calendar row at the head of the finance calendar list.
 */
public class FCTitle implements IShowEntity {
}
