/*
 * Tests LinearlModel.predict on input (1, 0), so scores are the first weight column: several rows
 * give the argmax index, one row a sigmoid class, zero rows None.
 */
package com.valnelin.builder.models

import breeze.linalg.{DenseMatrix, DenseVector}
import org.junit.Assert.assertEquals
import org.junit.Test

class LinearlModelTest {

  val formVector = DenseVector(1.0, 0.0)

  @Test def multiClassPicksTheArgmaxOfInterceptPlusScores(): Unit = {
    val weights = DenseMatrix((0.1, 0.5), (0.9, 0.2), (0.3, 0.8))
    assertEquals(Some(1), LinearlModel(weights, None).predict(formVector))
    // Scores 0.1, 0.9, 0.3 plus this intercept become 1.1, 0.9, 0.3, so index 0 wins.
    assertEquals(Some(0), LinearlModel(weights, Some(DenseVector(1.0, 0.0, 0.0))).predict(formVector))
  }

  @Test def oneRowGivesOneOnlyAboveHalfProbability(): Unit = {
    val weights = DenseMatrix((2.0, -1.0))
    assertEquals(Some(1), LinearlModel(weights, None).predict(formVector))
    assertEquals(Some(0), LinearlModel(weights, Some(DenseVector(-3.0))).predict(formVector))
    // 2 - 2 = 0 gives sigmoid exactly 0.5, which still yields 0.
    assertEquals(Some(0), LinearlModel(weights, Some(DenseVector(-2.0))).predict(formVector))
  }

  @Test def zeroRowsGiveNoPrediction(): Unit = {
    assertEquals(None, LinearlModel(DenseMatrix.zeros[Double](0, 2), None).predict(formVector))
  }

}
