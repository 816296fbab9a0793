// Stand-in for Firebase Analytics' consent type (u0_2), in the order a consent string lists them.
package U4

enum class u0_2 {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}
