package com.valnelin.builder.functions

import breeze.stats.distributions.ContinuousDistr

/**
 * T is the sufficient-statistics type. Implementations must stay Serializable.
 */
trait Parameters[T] extends Serializable {

  /**
    * Represents a parametrized function from sufficient statistics and new data to a distribution.
    *
    * This is basically a pre-packaged Bayesian prior and likelihood for calculating posteriors that we can sample from .
    */
  def parametrized(sufficientStats: T, newData: T): ContinuousDistr[Double]

  /**
    * Convert an array of data points to sufficient statistics.
    *
    * For example, for a normal distribution this would be number of data points, the sum, and the sum of squares.
    */
  def sufficientStatisticsCalc(dataPoints: Array[Double]): T

}

/**
 * Fields are added pairwise when combined, so they must be additive totals.
 */
case class sufficientStatsBeta(n: Double, x: Double, x2: Double) extends Serializable
