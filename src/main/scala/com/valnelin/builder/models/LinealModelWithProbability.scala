package com.valnelin.builder.models

import breeze.linalg.{DenseMatrix, DenseVector}
import _root_.com.valnelin.builder.functions.Parameters

class LinealModelWithProbability[T]  (val intervals: Array[(Double, Double)] ,
                                 val a : DenseMatrix[Double]  , val b : Option[DenseVector[Double]] ) extends  LinearlModel (a, b ) {

  def predict(formVector: DenseVector[Double] , sufficientStatistics:Option[T] , params: Option[Parameters[T]] ): Option[Int] = {
      (super.predict(formVector) , sufficientStatistics , params ) match {
        case ( Some(output) ,  Some(stats) , Some(par) ) => {
          // sample from the posterior updated with the predicted interval's midpoint and pick the interval holding the sample
          val midPoint = ( intervals(output)._1 + intervals(output)._2 ) / 2
          // The new data is one observation at the midpoint. For interval (0.2, 0.4) this is
          // Array(1, 0.3, 0.09). The sample is random on each call.
          val recalc = par.parametrized(stats,par.sufficientStatisticsCalc(Array(1.0 , midPoint , midPoint * midPoint))).sample()
          // Bounds are inclusive, and the first matching interval wins; if none holds the sample, None.
          intervals.zipWithIndex.find( r =>  r._1._1 <= recalc && r._1._2 >= recalc ).map(_._2)
        }
        // Without statistics and parameters, the plain prediction is returned.
        case ( Some(output) ,  None , None ) => Some(output)

        case _ => None
      }

  }

}
