/*
 * Bundles a LinearlModel with the predicted variable, clustering variable, cluster level, interval
 * pairs and percentile arrays, and renders them as a text report.
 */
package com.valnelin.builder.models.com.typeform.builder.models.outputs

import com.valnelin.builder.models.{LinearlModel, Model}

/**
 * The constructor does not check that percentiles and percentileValue have matching lengths.
 */
case class ModelIntervalBaseOuput(
                                   predicting: String,
                                   clustVariable: String,
                                   level: String,
                                   model: LinearlModel,
                                   intervals: Array[(Double, Double)],
                                   percentiles: Array[Double],
                                   percentileValue: Array[Double]
                                 ) extends Model {
  /**
   * Arrays go through mkString because their own toString shows no elements; two intervals print
   * as (1.0,2.0)-(3.0,4.0).
   */
  override def toString() = {
    s"Predicting --> $predicting" +
      s"\nVariable sed for clustering -> $clustVariable" +
      s"\nCluster --> $level" +
      s"\nModel --> ${model.toString}" +
      s"\nIntervals --> ${intervals.mkString("-")}" +
      s"\npercentiles --> ${percentiles.mkString(",")}" +
      s"\npercentileValue -->${percentileValue.mkString(",")}\n"
  }
}
