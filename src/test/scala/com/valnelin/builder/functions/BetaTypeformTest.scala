package com.valnelin.builder.functions

import breeze.stats.distributions.Beta
import org.junit.Assert.assertEquals
import org.junit.Test

class BetaTypeformTest {

  @Test def poolsPriorAndNewDataIntoTheMomentsBeta(): Unit = {
    // Pooled n=10, x=5, x2=3: mean 0.5 and variance 0.05, so alpha and beta are about 2.
    val beta = BetaTypeform.parametrized(sufficientStatsBeta(4, 2, 1.2), BetaTypeform.sufficientStatisticsCalc(Array(6, 3, 1.8)))
      .asInstanceOf[Beta]
    assertEquals(0.5, beta.mean, 1e-6)
    assertEquals(0.05, beta.variance, 1e-6)
    assertEquals(sufficientStatsBeta(6, 3, 1.8), BetaTypeform.sufficientStatisticsCalc(Array(6, 3, 1.8)))
  }

}
