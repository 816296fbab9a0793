package app.config

import org.json.JSONObject

/**
 * The personalization part of a fetched remote config (Remote Config's ConfigContainer): the
 * chosen arm per parameter key ([choices]) and the values served ([variants]).
 */
class ChoiceResult(val choices: JSONObject, val variants: JSONObject)
