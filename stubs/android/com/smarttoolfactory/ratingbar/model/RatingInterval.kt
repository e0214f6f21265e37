// Stand-in for SmartToolFactory Compose-RatingBar's RatingInterval (served by no registry).
package com.smarttoolfactory.ratingbar.model

enum class RatingInterval { Full }
