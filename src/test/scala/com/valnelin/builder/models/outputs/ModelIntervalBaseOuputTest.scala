/*
 * Checks the JSON that ModelIntervalBaseOuput.run writes, and its text summary. run asks the model
 * for an interval index, then writes that interval's bounds as strings and the bounds rounded up
 * to multiples of the constant. Without a prediction, both interval fields become empty strings.
 */
package com.valnelin.builder.models.outputs

import breeze.linalg.{DenseMatrix, DenseVector}
import com.valnelin.builder.functions.{BetaTypeform, sufficientStatsBeta}
import com.valnelin.builder.models.{LinealModelWithProbability, LinearlModel}
import org.junit.Assert.assertEquals
import org.junit.Test
import play.api.libs.json.Json

class ModelIntervalBaseOuputTest {

  val formVector = DenseVector(1.0, 0.0)
  val weights = DenseMatrix((0.1, 0.5), (0.9, 0.2), (0.3, 0.8))

  /**
   * Fixes the target, clustering variable, cluster and one percentile, so each test varies only
   * the model and intervals.
   */
  def output(model: LinearlModel, intervals: Array[(Double, Double)]) =
    new ModelIntervalBaseOuput[sufficientStatsBeta]("price", "region", "north", model, intervals, Array(50.0), Array(0.4))

  @Test def writesThePredictedAndRoundedInterval(): Unit = {
    // Scores 0.1, 0.9, 0.3 pick interval 1, (12.3, 47.1); with constant 5 its bounds round up to
    // 15 and 50.
    val json = output(LinearlModel(weights, None), Array((0.0, 12.3), (12.3, 47.1), (47.1, 100.0))).run(5, formVector)
    assertEquals(Json.parse("""{"Interval Predicted": 1,
      "Posible intervals": [["0.0", "12.3"], ["12.3", "47.1"], ["47.1", "100.0"]],
      "Interval": ["12.3", "47.1"], "Rounded Constant": 5, "Rounded Interval": ["15.0", "50.0"]}"""), json)
  }

  @Test def resamplesThroughAModelWithProbability(): Unit = {
    val intervals = Array((0.0, 0.2), (0.2, 0.45), (0.45, 1.0))
    // The tight prior around 0.1 moves the prediction from interval 1 to interval 0, whose upper
    // bound 0.2 rounds up to 0.25.
    val json = output(new LinealModelWithProbability[sufficientStatsBeta](intervals, weights, None), intervals)
      .run(0.25, formVector, Some(sufficientStatsBeta(1e6, 1e5, 10100)), Some(BetaTypeform))
    assertEquals(Json.parse("""{"Interval Predicted": 0, "Posible intervals": [["0.0", "0.2"], ["0.2", "0.45"], ["0.45", "1.0"]],
      "Interval": ["0.0", "0.2"], "Rounded Constant": 0.25, "Rounded Interval": ["0.0", "0.25"]}"""), json)
  }

  @Test def writesNoPredictionForAZeroRowOrNullModel(): Unit = {
    val noPrediction = Json.parse("""{"Interval Predicted": null, "Posible intervals": [["0.0", "1.0"]],
      "Interval": "", "Rounded Constant": 5, "Rounded Interval": ""}""")
    // A zero-row model and a null model give the same output: a null index and empty strings.
    assertEquals(noPrediction, output(LinearlModel(DenseMatrix.zeros[Double](0, 2), None), Array((0.0, 1.0))).run(5, formVector))
    assertEquals(noPrediction, output(null, Array((0.0, 1.0))).run(5, formVector))
  }

  @Test def summariesListTheirFields(): Unit = {
    val model = LinearlModel(weights, None)
    val expected = s"Predicting --> price\nVariable sed for clustering -> region\nCluster --> north\nModel --> $model\n" +
      "Intervals --> (0.0,1.0)-(1.0,2.0)\npercentiles --> 50.0\npercentileValue -->0.4\n"
    assertEquals(expected, output(model, Array((0.0, 1.0), (1.0, 2.0))).toString)
    // The factory at this package path gives the same summary as the constructor.
    assertEquals(expected, com.valnelin.builder.models.com.typeform.builder.models.outputs.ModelIntervalBaseOuput(
      "price", "region", "north", model, Array((0.0, 1.0), (1.0, 2.0)), Array(50.0), Array(0.4)).toString)
  }

}
