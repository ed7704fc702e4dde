package com.valnelin.builder

import breeze.linalg.{DenseMatrix, DenseVector}
import com.valnelin.builder.functions.{BetaTypeform, sufficientStatsBeta}
import com.valnelin.builder.models.{LinealModelWithProbability, LinearlModel}
import com.valnelin.builder.models.outputs.ModelIntervalBaseOuput

object Example {

  def main(args: Array[String]): Unit = {
    val intervals = Array((0.0, 0.2), (0.2, 0.45), (0.45, 1.0))
    val formVector = DenseVector(1.0, 0.0)

    // Multi-class: 3 intervals x 2 features, with an intercept.
    val multiClass = LinearlModel(DenseMatrix((0.1, 0.5), (0.9, 0.2), (0.3, 0.8)), Some(DenseVector(0.0, 0.1, 0.0)))
    val output = new ModelIntervalBaseOuput[sufficientStatsBeta]("price", "region", "north", multiClass, intervals,
      Array(25.0, 50.0, 75.0), Array(0.2, 0.4, 0.7))
    println(output.run(0.25, formVector))
    println(output)

    // Binary: one row, sigmoid of W x plus the intercept.
    val binary = LinearlModel(DenseMatrix((2.0, -1.0)), Some(DenseVector(-0.5)))
    println(s"Binary prediction: ${binary.predict(formVector)}")

    // The interval is resampled from the Beta posterior of the prior and the predicted midpoint.
    val withProbability = new LinealModelWithProbability[sufficientStatsBeta](intervals, multiClass.modelParameters,
      multiClass.modelIntercept)
    val resampled = new ModelIntervalBaseOuput[sufficientStatsBeta]("price", "region", "north", withProbability,
      intervals, Array(25.0, 50.0, 75.0), Array(0.2, 0.4, 0.7))
    println(resampled.run(0.25, formVector, Some(sufficientStatsBeta(10, 5, 3)), Some(BetaTypeform)))
  }

}
