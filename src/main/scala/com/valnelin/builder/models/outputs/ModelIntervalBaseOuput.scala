/*
 * Turns a model's prediction into a JSON description of one interval from a fixed set. The run
 * method asks the wrapped model for an interval index, looks that index up in intervals, and
 * rounds both bounds up to a multiple of the rounding value. The result is packed into an
 * OuputIntervals and written by the implicit Writes held in each instance. The percentile arrays
 * are only read by toString.
 */
package com.valnelin.builder.models.outputs

import com.valnelin.builder.functions.Parameters
import com.valnelin.builder.models.{LinealModelWithProbability, LinearlModel, Model}
import play.api.libs.json.{JsString, JsValue, Json, Writes}

/**
  * Object wrapper
  *
  * @param predicting         variable to predicted
  * @param clustVariable      features using in clustering
  * @param level              value of cluster
  * @param model              type of model
  * @param intervals          array possible intervals.
  * @param percentiles        value of percentiles
  * @param percentileValue    value of each percentiles
  */

class ModelIntervalBaseOuput[T](val predicting: String,
                                val clustVariable: String,
                                val level: String,
                                model: LinearlModel,
                                intervals: Array[(Double, Double)],
                                percentiles: Array[Double],
                                percentileValue: Array[Double]
                               ) extends Model with Serializable {

  /**
   * Serializable because it is a field of a Serializable instance and is carried with it; being
   * implicit, Json.toJson in run uses it.
   */
  implicit private val predictionWrites = new Writes[OuputIntervals] with Serializable {
    def writes(prediction: OuputIntervals) = Json.obj(
      "Interval Predicted" -> prediction.intervalIndex,
      "Posible intervals" -> prediction.intervals.map(elem => elem._1.toString -> elem._2.toString),
      "Interval" ->  (prediction.interval match {
        case Some(r) => (JsString(r._1.toString), JsString(r._2.toString))
        // An empty string stands for a missing interval, so the "Interval" key is always present.
        case None => JsString("")
      }),
      "Rounded Constant" -> prediction.roundingCons,
      "Rounded Interval" -> (prediction.roundingInterval match {
        case Some(r) => (JsString(r._1.toString), JsString(r._2.toString))
        case None => JsString("")
      })
    )
  }

  /**
   * Gives one labelled line per constructor value; arrays are joined with "-" or ",".
   */
  override def toString = {
    s"Predicting --> $predicting\n" +
      s"Variable sed for clustering -> $clustVariable\n" +
      s"Cluster --> $level\n" +
      s"Model --> ${model.toString}\n" +
      s"Intervals --> ${intervals.mkString("-")}\n" +
      s"percentiles --> ${percentiles.mkString(",")}\n" +
      s"percentileValue -->${percentileValue.mkString(",")}\n"
  }

  /**
   * The predicted index must lie within intervals, or the lookup throws; a zero rondingValue makes
   * the rounded bounds NaN.
   */
  def run(rondingValue: Double,
          encodedTypeform: breeze.linalg.DenseVector[Double],
          sufficientStatistics: Option[T] = None,
          params: Option[Parameters[T]] = None): JsValue = {

    model match {
      // T is erased at runtime, so this matches any LinealModelWithProbability; only this branch
      // passes the statistics and parameters on to predict.
      case model: LinealModelWithProbability[T] =>
        model.predict(encodedTypeform, sufficientStatistics, params) match {
          case Some(in) =>
            val optimalInterval = intervals(in)
            // Each bound is rounded up to a multiple of rondingValue: for (12.3, 47.0) and 5,
            // ceil(2.46)*5 = 15.0 and ceil(9.4)*5 = 50.0.
            val roundedInterval = ( math.ceil(optimalInterval._1/rondingValue)*rondingValue,
                        math.ceil(optimalInterval._2/rondingValue)*rondingValue)
            Json.toJson(OuputIntervals(Some(in), intervals, Some(optimalInterval), rondingValue, Some(roundedInterval)))
          case None =>
            Json.toJson(OuputIntervals(None, intervals, None, rondingValue, None))
        }
      // A null model matches no typed pattern, so this case comes before the wildcard to avoid
      // calling predict on null.
      case null =>
        Json.toJson(OuputIntervals(None, intervals, None, rondingValue, None))
      case _ =>
        model.predict(encodedTypeform) match {
          case Some(in) =>
            val optimalInterval = intervals(in)
            val roundedInterval = ( math.ceil(optimalInterval._1/rondingValue)*rondingValue,
                        math.ceil(optimalInterval._2/rondingValue)*rondingValue)
            Json.toJson(OuputIntervals(Some(in), intervals, Some(optimalInterval), rondingValue, Some(roundedInterval)))
          case None =>
            Json.toJson(OuputIntervals(None, intervals, None, rondingValue, None))
        }
    }

  }

}

/**
 * Holds one prediction result; the Option fields are None when the model gives no index.
 */
case class OuputIntervals(intervalIndex: Option[Int],
                          intervals: Array[(Double, Double)],
                          interval: Option[(Double, Double)],
                          roundingCons: Double,
                          roundingInterval: Option[(Double, Double)])
