// Stand-in for a library event callback (as the app names it).
package handlers

interface EventCallback
