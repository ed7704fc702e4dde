/*
 * Scores an encoded vector with a linear model and returns the index of the chosen class or
 * interval. With two or more weight rows, each row gives one score and the highest wins. With one
 * row, the sigmoid of the single score is the probability of class 1, so the answer is 0 or 1.
 * With no rows, it returns None.
 */
package com.valnelin.builder.models

import breeze.linalg.{DenseMatrix, DenseVector, argmax}
import breeze.numerics.sigmoid
import org.apache.log4j.Logger

class LinearlModel(val modelParameters: DenseMatrix[Double],
                   val modelIntercept: Option[DenseVector[Double]]) extends Model
  with Predict[DenseVector[Double], Option[Int]] with matrixFromSpark {

  /**
   * Marked transient and lazy so the logger is left out of serialization and rebuilt on first use.
   */
  @transient lazy val logger: Logger = Logger.getLogger(getClass.getName)

  /** *
    * It picks the most likely interval for the given encoded form vector
    */
  override def predict(formVector: DenseVector[Double]): Option[Int] = {

    modelParameters.rows match {
      case c if c >= 2 =>
        logger.info(s"Encoded vector  : ${formVector.toArray.mkString(",")}")
        logger.info(s" Dimensions = ( ${modelParameters.rows},${modelParameters.cols} ) x ${formVector.length}")

        // Here columns must equal the vector length. The result has one score per row.
        val scores: DenseVector[Double] = modelIntercept match {
          case Some(d) => d + (modelParameters * formVector)
          case None => modelParameters * formVector
        }

        // Gives the index of the largest score, e.g. scores (0.2, 1.5, -0.3) give 1.
        val interval = argmax(scores)

        logger.info(s"Interval  : ${interval}")
        Some(interval)

      case c if c == 1 =>

        logger.error(s"Encoded vector  : ${formVector.toArray.mkString(",")}")
        logger.info(s" Dimensions = ( ${modelParameters.rows},${modelParameters.cols} ) x ${formVector.length}")

        val probability: Double = modelIntercept match {
          case Some(d) => sigmoid(d + (modelParameters * formVector)).toArray.apply(0)
          case None => sigmoid(modelParameters * formVector).toArray.apply(0)
        }

        // A probability of 0.7 compares (0.3, 0.7) and gives 1.
        val interval = argmax(Array(1 - probability, probability))

        logger.info(s"Interval  : ${interval}")
        Some(interval)

      // Row counts are never negative, so this case means zero rows.
      case c if c <= 0 =>
        logger.error(s"more than one class is needed")
        None
    }

  }
}

object LinearlModel {

  def apply(params: DenseMatrix[Double],
            intercept: Option[DenseVector[Double]]): LinearlModel = new LinearlModel(params, intercept)

}
