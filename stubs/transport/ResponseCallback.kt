// Stand-in for Firebase datatransport's response callback (as the app names it).
package transport

interface ResponseCallback
