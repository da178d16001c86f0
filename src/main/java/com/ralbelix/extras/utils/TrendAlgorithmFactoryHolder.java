/*
 * Holds the single factory instance, created when getInstance first touches this class.
 */
package com.ralbelix.extras.utils;

class TrendAlgorithmFactoryHolder
{
   static TrendAlgorithmFactory INSTANCE = new TrendAlgorithmFactory();

}
