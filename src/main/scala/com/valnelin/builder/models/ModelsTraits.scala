/*
 * Serializable traits that models mix in; matrixFromSpark requires the weight matrix and an
 * optional intercept.
 */
package com.valnelin.builder.models

import breeze.linalg.{DenseMatrix, DenseVector}

trait Model extends Serializable

trait Predict[T, U] extends Serializable {
  def predict(v: T): U
}

trait matrixFromSpark extends Serializable {
  val modelParameters: DenseMatrix[Double]
  val modelIntercept  : Option[DenseVector[Double]]
}
