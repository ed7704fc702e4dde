package com.valnelin.builder.functions

import breeze.stats.distributions.{Beta, ContinuousDistr}

object BetaTypeform extends Parameters[sufficientStatsBeta] {

  /**
    * Represents a parametrized function from sufficient statistics and new data to a distribution.
    *
    * This is basically a pre-packaged Bayesian prior and likelihood for calculating posteriors that we can sample from .
    */
  override def parametrized(sufficientStats: sufficientStatsBeta, newData: sufficientStatsBeta): ContinuousDistr[Double] = {

      // The prior and the new data are pooled by adding their counts, sums and sums of squares.
      val n = sufficientStats.n + newData.n
      val x = sufficientStats.x + newData.x
      val x2 = sufficientStats.x2 + newData.x2
      // This is the population variance, E[x²] − mean². For example, n=10, x=5, x2=3 gives mean
      // 0.5 and variance 0.05.
      val variance = x2 / n - x * x / (n * n)
      val crMean = x / n

      // method-of-moments estimate of the Beta parameters
      val A = (1 - crMean) / (variance + 0.00000001)
      // The 1e-8 offsets keep the divisions finite when the variance or the mean is zero.
      val B = (1 / (crMean + 0.00000001))
      // With mean 0.5 and variance 0.05: A≈10 and B≈2, so alpha≈2 and beta≈2.
      val alpha = ((A - B ) * crMean * crMean)
      val beta = alpha * (1 / (crMean + 0.00000001) - 1)
      new Beta(alpha , beta)
  }

  /**
    * Convert an array of data points to sufficient statistics.
    *
    * For example, for a normal distribution this would be number of data points, the sum, and the sum of squares.
    */
  override def sufficientStatisticsCalc(dataPoints: Array[Double]): sufficientStatsBeta = {

    // The array must hold at least three values, in the order n, sum, sum of squares.
    sufficientStatsBeta(dataPoints(0) , dataPoints(1) , dataPoints(2))

    }

}
