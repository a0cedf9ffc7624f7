package rating

/** The rating panel reached its rating-selected state (its Submit shows). */
object RatingSelectedAction
