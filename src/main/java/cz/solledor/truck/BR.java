/*
 * Gives each bindable property name a fixed int id, with _all as 0 and then 1 to 12. InnerBrLookup
 * in DataBinderMapperImpl maps the same numbers back to these names, so the two must match.
 */
package cz.solledor.truck;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int activityData = 2;

  public static final int attributeData = 3;

  public static final int contract = 4;

  public static final int contractActivity = 5;

  public static final int file = 6;

  public static final int itinerary = 7;

  public static final int itineraryTrailer = 8;

  public static final int login = 9;

  public static final int message = 10;

  public static final int unit = 11;

  public static final int viewModel = 12;
}
