/*
 * Declares a type with no fields or methods, so an instance carries no data.
 */
package com.sz.strategy.domain;

public class ZunXiangCaoPanUserEvaluateData {
}
