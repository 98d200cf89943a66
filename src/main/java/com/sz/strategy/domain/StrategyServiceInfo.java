/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.sz.strategy.domain;

public class StrategyServiceInfo {
}
