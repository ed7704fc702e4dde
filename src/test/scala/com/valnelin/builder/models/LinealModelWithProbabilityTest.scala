package com.valnelin.builder.models

import breeze.linalg.{DenseMatrix, DenseVector}
import _root_.com.valnelin.builder.functions.{BetaTypeform, sufficientStatsBeta}
import org.junit.Assert.assertEquals
import org.junit.Test

class LinealModelWithProbabilityTest {

  val formVector = DenseVector(1.0, 0.0)
  // Plainly predicts interval 1.
  val model = new LinealModelWithProbability[sufficientStatsBeta](Array((0.0, 0.2), (0.2, 0.45), (0.45, 1.0)),
    DenseMatrix((0.1, 0.5), (0.9, 0.2), (0.3, 0.8)), None)
  // A million observations with mean 0.1 and variance 1e-4: the posterior stays within (0, 0.2).
  val prior = Some(sufficientStatsBeta(1e6, 1e5, 10100))

  @Test def resamplesTheIntervalFromThePosterior(): Unit = {
    assertEquals(Some(0), model.predict(formVector, prior, Some(BetaTypeform)))
    // The sample, near 0.1, falls in the gap between the intervals.
    val gapped = new LinealModelWithProbability[sufficientStatsBeta](Array((0.0, 0.02), (0.2, 0.45), (0.45, 1.0)),
      model.a, None)
    assertEquals(None, gapped.predict(formVector, prior, Some(BetaTypeform)))
  }

  @Test def givesThePlainPredictionWithoutBothAndNoneWithOne(): Unit = {
    assertEquals(Some(1), model.predict(formVector, None, None))
    assertEquals(None, model.predict(formVector, prior, None))
    assertEquals(None, model.predict(formVector, None, Some(BetaTypeform)))
  }

}
